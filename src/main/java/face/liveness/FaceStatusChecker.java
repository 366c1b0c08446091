/*
 * Turns per-frame face measurements into one guidance status and tracks how long that status has
 * lasted. checkFace is the entry point. It passes tracker-reported quality problems through,
 * checks face size against the frame, checks head pose through checkPose and the valid count
 * against a fixed threshold, then records the result through updateStatus. The fields faceStatus,
 * statusStartTime and statusStable carry that timing from frame to frame, and clearState resets
 * them. setLivenessType should be called before checking so that checkPose can exempt the
 * requested head movement.
 */
package face.liveness;

import android.graphics.Rect;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import com.baidu.idl.face.platform.FaceEnvironment;

public class FaceStatusChecker {

    /**
     * Pose limits use the same units as the pitch and yaw passed to checkPose; setLimits replaces
     * the defaults of 10.
     */
    public int pitchLimit;
    public int yawLimit;
    public FaceStatusEnum faceStatus;
    public long statusStartTime;
    public boolean statusStable;
    public LivenessTypeEnum livenessType;

    public FaceStatusChecker() {
        this.pitchLimit = 10;
        this.yawLimit = 10;
        this.statusStartTime = 0L;
        this.statusStable = false;
    }

    public void setLimits(int pitch, int yaw, int modelScore) {
        this.pitchLimit = pitch;
        this.yawLimit = yaw;
    }

    /**
     * checkFace returns these statuses unchanged, ahead of its own size and pose checks.
     */
    public final boolean isQualityIssue(FaceStatusEnum status) {
        switch (status) {
            case Detect_FaceZoomOut:
            case Detect_PitchOutOfLeftMaxRange:
            case Detect_OccNose:
            case Detect_OccLeftEye:
            case Detect_OccRightEye:
            case Detect_OccMouth:
            case Detect_OccChin:
            case Detect_PitchOutOfUpMaxRange:
            case Detect_PitchOutOfDownMaxRange:
            case Detect_ImageBlured:
            case Detect_OccRightContour:
            case Detect_PitchOutOfRightMaxRange:
            case Detect_FaceZoomIn:
            case Detect_FacePointOut:
            case Detect_PoorIllumintion:
            case Detect_OccLeftContour:
                return true;
            default:
                return false;
        }
    }

    /**
     * With faceStatus null, the next updateStatus call restarts the timer whatever status it
     * receives.
     */
    public void clearState() {
        this.statusStartTime = 0L;
        this.statusStable = false;
        this.faceStatus = null;
    }

    public void setLivenessType(LivenessTypeEnum type) {
        this.livenessType = type;
    }

    public boolean isStatusStable() {
        return this.statusStable;
    }

    /**
     * Checks run in priority order and the first match wins. With a 640-wide frame, a faceWidth of
     * 700 gives Detect_FaceZoomOut, and 200 gives Detect_FaceZoomIn because 200 is below 0.4 × 640
     * = 256.
     */
    public FaceStatusEnum checkFace(Rect faceRect, Rect frameRect, float pitch, float yaw, int valid, int faceWidth, FaceStatusEnum trackerStatus) {
        if (isQualityIssue(trackerStatus)) {
            updateStatus(trackerStatus);
            return trackerStatus;
        }
        if (faceWidth > 1 * frameRect.width()) {
            FaceStatusEnum status = FaceStatusEnum.Detect_FaceZoomOut;
            updateStatus(status);
            return status;
        }
        if (faceWidth < frameRect.width() * 0.4f) {
            FaceStatusEnum status = FaceStatusEnum.Detect_FaceZoomIn;
            updateStatus(status);
            return status;
        }
        // The pose result is computed before the valid check but used only if valid is 10 or less;
        // with no pose problem, the tracker's own status is reported.
        FaceStatusEnum poseStatus = checkPose(pitch, yaw);
        if (poseStatus == null) {
            poseStatus = trackerStatus;
        }
        if (valid > 10) {
            FaceStatusEnum status = FaceStatusEnum.Detect_FacePointOut;
            updateStatus(status);
            return status;
        }
        updateStatus(poseStatus);
        return poseStatus;
    }

    // Poses matching the requested liveness action are not reported as out of range.
    public final FaceStatusEnum checkPose(float pitch, float yaw) {
        // Pitch is tested before yaw, so a face past both limits reports only the pitch status.
        // With pitchLimit 10, pitch 12 yields Detect_PitchOutOfDownMaxRange unless HeadDown is the
        // requested action.
        if (pitch > this.pitchLimit && this.livenessType != LivenessTypeEnum.HeadDown) {
            return FaceStatusEnum.Detect_PitchOutOfDownMaxRange;
        }
        if (pitch < this.pitchLimit * -1.0f && this.livenessType != LivenessTypeEnum.HeadUp) {
            return FaceStatusEnum.Detect_PitchOutOfUpMaxRange;
        }
        if (yaw > this.yawLimit && this.livenessType != LivenessTypeEnum.HeadLeft
                && this.livenessType != LivenessTypeEnum.HeadLeftOrRight) {
            return FaceStatusEnum.Detect_PitchOutOfLeftMaxRange;
        }
        if (yaw < this.yawLimit * -1.0f && this.livenessType != LivenessTypeEnum.HeadRight
                && this.livenessType != LivenessTypeEnum.HeadLeftOrRight) {
            return FaceStatusEnum.Detect_PitchOutOfRightMaxRange;
        }
        return null;
    }

    // A status becomes stable once it has been held longer than the configured time.
    public final void updateStatus(FaceStatusEnum status) {
        // A different status restarts the timer, so stability needs the same status passed on
        // repeated calls that span more than FaceEnvironment.TIME_TIPS_REPEAT milliseconds.
        if (this.faceStatus == null || this.faceStatus != status) {
            this.faceStatus = status;
            this.statusStartTime = System.currentTimeMillis();
            this.statusStable = false;
        }
        long elapsed = System.currentTimeMillis() - this.statusStartTime;
        if (this.faceStatus == status && elapsed > FaceEnvironment.TIME_TIPS_REPEAT) {
            this.statusStable = true;
        }
    }
}
