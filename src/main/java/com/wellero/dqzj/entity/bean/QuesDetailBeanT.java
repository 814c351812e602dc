package com.wellero.dqzj.entity.bean;

import java.util.List;

/** A demand that the expert answered, with the evaluations left on it. */
public class QuesDetailBeanT extends QuesBean {

    private List<QuesDetailBean.Comment> evaluations;

    public List<QuesDetailBean.Comment> getEvaluations() {
        return evaluations;
    }
}
