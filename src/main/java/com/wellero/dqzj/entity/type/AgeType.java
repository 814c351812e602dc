package com.wellero.dqzj.entity.type;

/** Age brackets, each from its lowest age in years. */
public enum AgeType {
    UNDER_30(1, "30岁以下"), THIRTIES(30, "30-39岁"), FORTIES(40, "40-49岁"), FIFTIES(50, "50-59岁"),
    SIXTIES(60, "60岁及以上");

    private final int from;
    private final String msg;

    AgeType(int from, String msg) {
        this.from = from;
        this.msg = msg;
    }

    /** The bracket word for an age in years; null when the age is not known. */
    public static String getMsgStr(Integer age) {
        String msg = null;
        for (AgeType type : values()) {
            if (age != null && age >= type.from) {
                msg = type.msg;
            }
        }
        return msg;
    }
}
