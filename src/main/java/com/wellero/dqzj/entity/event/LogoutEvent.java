package com.wellero.dqzj.entity.event;

/** Posted when the session ends; open screens return to the login screen. */
public class LogoutEvent {
}
