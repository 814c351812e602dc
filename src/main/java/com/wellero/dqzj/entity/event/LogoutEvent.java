/*
 * Fieldless marker object whose type alone signals that a logout happened.
 */
package com.wellero.dqzj.entity.event;

public class LogoutEvent {
}
