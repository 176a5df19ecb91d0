// Stand-in for the Fast Android Networking library (com.androidnetworking), which no registry
// serves: the request priority the app's calls name.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
