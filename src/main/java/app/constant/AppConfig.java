/*
 * Compile-time flags: debug mode is off, and SDK logging follows that flag.
 */
package app.constant;

public final class AppConfig {

    /** 是否为调试模式 */
    public static final Boolean debug = false;

    /** 一键登录SDK日志 */
    public static final boolean loggerEnabled = debug;

}
