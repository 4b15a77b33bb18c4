/*
 * Holds a fixed list of sixteen 44-character Base64 strings, the same form that
 * SaltedHasher.saltedSha256Base64 returns.
 */
package solreza.bleclient;

import java.util.Arrays;
import java.util.List;

public abstract class ReferenceEntries {
    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException.
     * The list is raw-typed, so callers must cast each element to String.
     */
    public static final List entries = Arrays.asList(
            "Lob+tyORFnbszzhFgkQz+w9jsFZHvgB+ILW+d/SorwI=",
            "3Sy1ttfRDMHMbCOPQk3sDeC0xYnylXzEaoELKBhnhN8=",
            "IZvBulcigpsYPzN7vUgs2YulQuklrsbqOMWtxIlSp0E=",
            "+btADQmuDm8ghxxc17wAHH2lGzEW69FwIgnzHDFqqOs=",
            "OCtaBHW/Df/kn7HKjDtpNCH6RjyQt4geLUH5QB91y0k=",
            "GNrWt6Aq8Cc9euvWSQGaQpzWxWAhZDFNLtuOn90M8+M=",
            "UTgdGMykUECESyA1DEAeEy+v/kJ/jlHcLBrm/3y4Sh0=",
            "WF5tEVGS2Iu9LCbw/+mqNV7AaeLBLofRVlHlMZsBGsU=",
            "LBnNb5NluFfVlkUuV82nQDVpTHqdkvkx8INFHvUufcQ=",
            "vUDtWtJFQxqm2b6WmiG4R5G+0WKanY+nJX/IAFbFkZA=",
            "ZkTbBkioDxVuSHErRBgUuxKIss6cW8lw6R2cTdoQkcY=",
            "h4SHx3mtnnk2rFsvNUDHUzSYERW0/RX8I0iVm4PjTPQ=",
            "oOOkS2HRGYMSYdkm4kGBLjFvNA+QHcNhiI5G4q3PtcA=",
            "yGAYcu/nYieId4k4QGnNPHTtr5kld4WaXnxLpZn+gJ8=",
            "LsOBAvNqbABdRcVzqNl3W35Tvarq9roZWP6BVXfu2L0=",
            "jiuYsOfblczUxwh+X3ahic7b4OIoRceyIA81gRwB5PQ="
    );
}
