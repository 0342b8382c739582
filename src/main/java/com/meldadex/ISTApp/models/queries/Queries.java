package com.meldadex.ISTApp.models.queries;

/**
 * Reply of the queries endpoint.
 */
public class Queries {
}
