package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.util.List;

public class RegQuestionAnswer {
    public static class Req extends ReqParam {
        public List<Answer> answers;

        public Req(List<Answer> answers) {
            this.answers = answers;
        }

        public List<Answer> getAnswers() {
            return answers;
        }

        public void setAnswers(List<Answer> answers) {
            this.answers = answers;
        }
    }

    public static class Answer {
        public int id; // 问题id
        public String answer; // 多个答案以"、"分隔

        public Answer(int id, String answer) {
            this.id = id;
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }

        public int getId() {
            return id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
