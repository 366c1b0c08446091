/*
 * Empty account type in the event package with no fields or methods.
 */
package app.event;

public class AccountBean {
}
