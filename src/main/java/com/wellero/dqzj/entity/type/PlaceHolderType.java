package com.wellero.dqzj.entity.type;

/** What an empty list stands for (an adapter's status). */
public enum PlaceHolderType {
    NO_Demand
}
