// Stands in for the Baidu face SDK's liveness actions.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Mouth, HeadUp, HeadDown, HeadLeft, HeadRight, HeadLeftOrRight
}
