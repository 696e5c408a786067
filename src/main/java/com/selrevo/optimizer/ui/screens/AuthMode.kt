package com.selrevo.optimizer.ui.screens

/** The sign-in screen's two modes: sign in, or create an account. */
enum class AuthMode { LOGIN, REGISTER }
