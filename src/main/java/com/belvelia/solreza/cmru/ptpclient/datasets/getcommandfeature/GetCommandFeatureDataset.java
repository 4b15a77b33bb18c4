package com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature;

/** GetCommandFeature の戻り値用の共通クラス */
public class GetCommandFeatureDataset {} // EOC
