/*
 * Empty request and a response describing one entry: an int id plus gameName, icon, title, example
 * and require strings. Unlike several other responses in this package, Ret does not implement
 * Serializable.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class RegAuthGameList {
  public static class Req extends ReqParam {
  }

  public static class Ret {
    public String example;
    public String gameName;//游戏名称
    public String icon;//图标
    public int id;

    /**
     * Plain string; nothing here checks or parses it.
     */
    public String require;

    /**
     * getTitle and setTitle sit above the title field; Java permits this, so the placement changes
     * nothing.
     */
    public String getTitle() {
      return title;
    }

    public void setTitle(final String title) {
      this.title = title;
    }

    public String title;

    public String getExample() {
      return example;
    }

    public String getGameName() {
      return gameName;
    }

    public String getIcon() {
      return icon;
    }

    public int getId() {
      return id;
    }

    public String getRequire() {
      return require;
    }

    public void setExample(final String example) {
      this.example = example;
    }

    public void setGameName(final String gameName) {
      this.gameName = gameName;
    }

    public void setIcon(final String icon) {
      this.icon = icon;
    }

    public void setId(final int id) {
      this.id = id;
    }

    public void setRequire(final String require) {
      this.require = require;
    }
  }
}
