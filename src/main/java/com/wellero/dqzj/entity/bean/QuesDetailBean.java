package com.wellero.dqzj.entity.bean;

import java.util.List;

/** A demand with the experts' comments on it (one page of them). */
public class QuesDetailBean extends QuesBean {

    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    /** A comment (or evaluation) that an expert left on a demand. */
    public static class Comment {
        private int ddpid;
        private int userid;
        private String name;
        private String content;
        private String time;

        public int getDdpid() {
            return ddpid;
        }

        public int getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
