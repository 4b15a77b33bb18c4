/*
 * Holds a camera connection repository fixed at construction and a mutable GetCommandFeature
 * selection starting at NO_SELECT.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import solreza.backend.CommandFeatureHolder;

/**
 * GetCommandFeatureの選択状態と接続repositoryを保持するクラス
 */
public final class CommandFeatureRepositoryState implements CommandFeatureHolder {
  public static final BackendLogger logger = new BackendLogger(CommandFeatureRepositoryState.class);

  /**
   * Final, so the connection cannot be swapped after construction; the constructor does not check
   * it for null.
   */
  public final CameraConnectionRepository connection;

  /**
   * Public and mutable, so whoever holds this state can change the selection at any time.
   */
  public CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction selectAction = CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.NO_SELECT;

  /**
   * コンストラクタ
   *
   * @param connection 接続repository
   */
  public CommandFeatureRepositoryState(final CameraConnectionRepository connection) {
    this.connection = connection;
  }
}
