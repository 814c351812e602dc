package com.wellero.dqzj.entity.type;

/** Kind of a conversation: one contact, or a group (discussion). */
public enum ChatType {
    SINGLE(1), DISCUSS(2);

    private final int value;

    ChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
