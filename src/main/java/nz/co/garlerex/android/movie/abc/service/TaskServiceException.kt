/*
 * Exception carrying the TaskSuccessState that describes a task's outcome.
 */
package nz.co.garlerex.android.movie.abc.service

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState

class TaskServiceException(val state: TaskSuccessState) : Exception()
