/*
 * Holds an OssService passed in at construction and exposes no methods of its own.
 */
package com.ant.start.utils;

/**
 * 图片服务：持有图片 bucket 上的 OssService。
 */
public class ImageService {

    private final OssService ossService;

    public ImageService(OssService ossService) {
        this.ossService = ossService;
    }
}
