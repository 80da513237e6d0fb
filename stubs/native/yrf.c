/*
 * Stand-in for the native library "yrf" that Application loads: no copy of it exists here, so the
 * build compiles this empty library for the machine's own architecture (android/prepare.sh) and the
 * load succeeds.
 */
