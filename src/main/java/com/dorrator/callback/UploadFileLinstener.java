/*
 * Upload callbacks: the uploaded file's path on success, or a failure signal.
 */
package com.dorrator.callback;

/**
 * 说明: 上传文件成功
 */
public interface UploadFileLinstener {

         void onUploadFileSuccess(String filePath);

         void onUploadFailured();
}
