package com.galvimex.project.bean;

/**
 * Reply type of an ApiService endpoint whose reply the app never reads, so no fields are mapped.
 */
public class PraiseListInfo {
}
