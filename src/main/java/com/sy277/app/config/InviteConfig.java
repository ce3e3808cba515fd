/*
 * One static, writable invitation setting shared across the process, starting at 1.
 */
package com.sy277.app.config;

/**
 * Invitation settings.
 */
public class InviteConfig {

    public static int invite_type = 1;
}
