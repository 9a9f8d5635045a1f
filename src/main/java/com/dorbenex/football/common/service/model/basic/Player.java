/*
 * Declares package-private id and name fields, with no methods or constructors.
 */
package com.dorbenex.football.common.service.model.basic;

@SuppressWarnings("NonSerializableFieldInSerializableClass")
public class Player {

  Long id;
  String name;
}
