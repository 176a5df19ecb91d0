package com.telvilia.ads.tools

/**
 * Description: ViewModel 相关的拓展文件。
 */
