@file:JvmName("RouterWorkerKt")

package cloud.priravo.sdk.jobs

/**
 * Keys in the work request input Data that RouterWorker reads.
 */
const val WORKER_CLASS_NAME = "WORKER_CLASS_NAME"
const val WORKER_ID = "WORKER_ID"
