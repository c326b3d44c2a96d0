package com.valmelor.im;

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;

/**
 * The chat's text bubble, which IMHelper puts in place of the kit's.
 */
public class Yiha_TextMessageItemProvider extends TextMessageItemProvider {
}
