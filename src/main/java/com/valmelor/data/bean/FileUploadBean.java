package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * The upload reply (postUpload, which nothing calls).
 */
public class FileUploadBean implements Serializable {
}
