package com.garvovex.photo.base

/**
 * 基础服务
 */
interface BaseService {

}
