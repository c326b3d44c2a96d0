package com.valmelor.util.oss;

/** OSS helper held by EditInfoActivity; its uploads go through match.com.oss.OSSHelper. */
public class OssUtil {
}
