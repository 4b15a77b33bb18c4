/*
 * Lists three constants, each binding a model-name string through the constructor to its public
 * modelName field.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

    enum MovieExposureIndexRepositoryImpl$CameraSupportingMovieExposureIndexLoOver100 {
        Z9("Z 9"), Z8("Z 8"), Z6_3("Z6_3");

        MovieExposureIndexRepositoryImpl$CameraSupportingMovieExposureIndexLoOver100(String modelName) { this.modelName = modelName; }

        public final String modelName;
    }
