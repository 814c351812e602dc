package com.wellero.dqzj.entity.db;

/** A row of the conversation table (see ConversationUtil). */
public class Conversation {

    private final int mask;

    public Conversation(int mask) {
        this.mask = mask;
    }

    /** 1 when the conversation is masked (no reminders), else 0. */
    public int getMask() {
        return mask;
    }
}
