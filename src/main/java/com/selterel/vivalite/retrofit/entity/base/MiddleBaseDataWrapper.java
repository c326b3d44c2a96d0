package com.selterel.vivalite.retrofit.entity.base;

/**
 * The reply of the gateway calls (result, errCode, errMessage, data).
 */
public class MiddleBaseDataWrapper<T> extends BaseDataWrapper<T> {
}
