/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.garretix.pojo;

public class InvitationMessage {
}
