// Stands in for the number-auth SDK's log row named by the tree's LogDbHelper.
package com.mobile.auth.model;

public class LogRecord extends Record {
}
