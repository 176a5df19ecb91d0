package com.chartboost.core.error

/** Wrapper class around [ChartboostCoreErrorContract] objects to make them throwable. */
class ChartboostCoreException(val error: ChartboostCoreErrorContract) : Exception(error.message) {}
