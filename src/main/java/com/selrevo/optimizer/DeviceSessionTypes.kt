package com.selrevo.optimizer

// The callback types that DeviceSession is built with; it calls no member of them.
interface Listener

interface ErrorHandler

interface RetryPolicy

interface Logger
