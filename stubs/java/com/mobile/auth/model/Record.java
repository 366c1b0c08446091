// Stands in for the number-auth SDK's stored-record base named by the tree's BaseStore.
package com.mobile.auth.model;

public class Record {
}
