/*
 * Provides one shared factory that builds camera controllers, optionally for a named model. A
 * lookup by model name goes first to a per-model generator map and otherwise falls back to a
 * built-in generator that constructs a CameraActionRegistry. Without a name, the built-in
 * generator is always used.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import java.util.HashMap;
import java.util.Map;

public final class CameraControllerFactory {

    public interface ControllerGenerator {
        CameraController generate();

        CameraController create(String cameraModelName);
    }

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final CameraControllerFactory instance = new CameraControllerFactory();
    /**
     * Keyed by model name. No entries are added in this class, so lookups fall back to the default
     * unless an entry exists.
     */
    private final Map controllerGenerators = new HashMap();
    private final ControllerGenerator defaultGenerator = new ControllerGenerator() {
        @Override
        public CameraController create(String modelName) {
            return new CameraActionRegistry(modelName);
        }

        @Override
        public CameraController generate() {
            return new CameraActionRegistry();
        }
    };

    private CameraControllerFactory() {
    }

    public static CameraControllerFactory getInstance() {
        return instance;
    }

    public CameraController generateController() {
        return this.defaultGenerator.generate();
    }

    public CameraController generateController(String cameraModelName) {
        // A name with no entry, including null since HashMap accepts a null key, falls back to the
        // default generator, which passes the name to CameraActionRegistry.
        ControllerGenerator controllerGenerator = (ControllerGenerator) this.controllerGenerators.get(cameraModelName);
        if (controllerGenerator == null) {
            controllerGenerator = this.defaultGenerator;
        }
        return controllerGenerator.create(cameraModelName);
    }
}
