/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.no.fan.nao.entity;

public class MessageEvent {
}
