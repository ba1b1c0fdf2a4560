/*
 * Runnable that calls the screen's uploadAvatar with "User/uploadAvatar" and 291.
 */
package com.garretix.usercenter;

class AvatarUploadTask implements Runnable {
    final UpLoadUserPhoto activity;

    AvatarUploadTask(UpLoadUserPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.uploadAvatar("User/uploadAvatar", 291);
        } catch (Exception e) {
            // Exceptions are only logged, so the caller gets no failure signal from run.
            e.printStackTrace();
        }
    }
}
