// Stand-in for Play Core's task type (the Play Core library is not served): the served
// play-services-tasks Task does the same work, so this name hands on to it.
package com.google.android.play.core.tasks

typealias Task<T> = com.google.android.gms.tasks.Task<T>
