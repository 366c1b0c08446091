/*
 * Request submitting registration answers, one Answer per question id.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.util.List;

public class RegQuestionAnswer {
    public static class Req extends ReqParam {
        public List<Answer> answers;

        public Req(List<Answer> answers) {
            this.answers = answers;
        }
    }

    public static class Answer {
        public int id; // 问题id
        /**
         * For example, picks A and B are sent as "A、B" in a single string.
         */
        public String answer; // 多个答案以"、"分隔

        public Answer(int id, String answer) {
            this.id = id;
            this.answer = answer;
        }
    }
}
