// Stand-in for Aliyun OSS's PutObjectResult: a finished upload (the app reads nothing from it).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
