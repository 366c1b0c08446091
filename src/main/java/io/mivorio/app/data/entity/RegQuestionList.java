/*
 * Empty request and a Serializable response for one question: its id, text, the list of possible
 * answers, the user's chosen answers and a multiple flag.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.io.Serializable;
import java.util.List;

public class RegQuestionList {
  public static class Req extends ReqParam {
  }

  public static class Ret implements Serializable {
    public List<String> answers;
    public int id;
    /**
     * Nothing here enforces that myAnswer has at most one entry when multiple is false, or that
     * its entries appear in answers.
     */
    public boolean multiple;
    public List<String> myAnswer;
    public String question;

    public List<String> getAnswers() {
      return answers;
    }

    public int getId() {
      return id;
    }

    public List<String> getMyAnswer() {
      return myAnswer;
    }

    public String getQuestion() {
      return question;
    }

    public boolean isMultiple() {
      return multiple;
    }

    public void setAnswers(final List<String> answers) {
      this.answers = answers;
    }

    public void setId(final int id) {
      this.id = id;
    }

    public void setMultiple(final boolean multiple) {
      this.multiple = multiple;
    }

    public void setMyAnswer(final List<String> myAnswer) {
      this.myAnswer = myAnswer;
    }

    public void setQuestion(final String question) {
      this.question = question;
    }
  }
}
