package com.wellero.dqzj.entity.type;

/** Who an avatar belongs to. */
public enum RoleType {
    COMPANY(1);

    private final int value;

    RoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
