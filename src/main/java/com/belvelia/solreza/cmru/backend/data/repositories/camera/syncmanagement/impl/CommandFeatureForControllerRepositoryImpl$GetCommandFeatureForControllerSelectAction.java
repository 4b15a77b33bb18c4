/*
 * Lists the command-feature actions a controller fetch can request, with NO_SELECT meaning none is
 * chosen and nothing is fetched.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl;

/**
 * ActionSelect ENUM
 */
public enum CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction {
    COMMAND_FEATURE_GET_LSS_IMAGE,          // GetLssImage
    COMMAND_FEATURE_GET_PARTIAL_IMAGE,      // GetPartialImage
    NO_SELECT,                              // 無選択
}
