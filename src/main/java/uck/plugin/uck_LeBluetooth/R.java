package uck.plugin.uck_LeBluetooth;

public final class R {
  private R() {}
}
