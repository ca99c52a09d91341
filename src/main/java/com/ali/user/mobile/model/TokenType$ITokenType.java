package com.ali.user.mobile.model;

/**
 * TokenType definition
 */
@interface ITokenType {
    // token type
}
