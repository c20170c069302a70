package br.com.welvitor.agent.chat.common.di

import javax.inject.Qualifier

/**
 * Marks the chat server's OkHttpClient, apart from the keeper's unqualified one.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ChatOkHttpClient
