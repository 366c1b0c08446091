// Stands in for the number-auth SDK's store helper type named by the tree's BaseStore.
package com.mobile.auth.store;

public interface StoreHelper<T> {
}
