// Stands in for the Baidu face SDK's detection statuses.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Detect_FacePointOut,
    Detect_PoorIllumintion,
    Detect_ImageBlured,
    Detect_OccLeftEye,
    Detect_OccRightEye,
    Detect_OccNose,
    Detect_OccMouth,
    Detect_OccLeftContour,
    Detect_OccRightContour,
    Detect_OccChin,
    Detect_PitchOutOfUpMaxRange,
    Detect_PitchOutOfDownMaxRange,
    Detect_PitchOutOfLeftMaxRange,
    Detect_PitchOutOfRightMaxRange,
    Detect_FaceZoomIn,
    Detect_FaceZoomOut,
    Error_DetectTimeout
}
