// Stands in for the number-auth SDK's thread policy type named by the tree's BaseStore.
package com.mobile.auth.timer;

public interface ThreadPolicy {
}
